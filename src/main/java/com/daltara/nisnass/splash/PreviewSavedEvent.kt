package com.daltara.nisnass.splash

/** Posted once a content preview date and segment are chosen. */
class PreviewSavedEvent
