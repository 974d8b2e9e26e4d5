package io.welsalio.kuko.arch

/** Marker of an adapter or presenter driven by a Bus. */
interface Component
