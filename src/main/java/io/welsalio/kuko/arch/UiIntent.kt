package io.welsalio.kuko.arch

/** What a view posts to its screen over the Bus. */
interface UiIntent
