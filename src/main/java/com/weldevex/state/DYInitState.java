package com.weldevex.state;

/**
 * Stored in the serialized DYState, so renaming constants breaks existing backup files.
 */
public enum DYInitState {
    NOT_INITIALIZED,    // Init was not call yet
    INIT_CALLED,        // Init was called
    INIT_FAILED,        // Init failed
    SECTION_INACTIVE,   // Server reported the section as inactive
    INIT_FINISHED,      // Init finished successfully
}
