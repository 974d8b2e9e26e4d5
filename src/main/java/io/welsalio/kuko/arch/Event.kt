package io.welsalio.kuko.arch

/** What a screen posts to its views over the Bus. */
interface Event
