package com.daltara.nisnass.videoplayer;

/**
 * Event for when the Video refuses to play.
 */
public class VideoErrorEvent {
}
