package io.welsalio.kuko.arch

/** Marker of a view wrapper bound to a layout. */
interface UiView
