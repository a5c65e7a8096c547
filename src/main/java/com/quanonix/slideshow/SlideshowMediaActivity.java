/*
 * Gives the library's SlideshowMediaActivity a class in this app's package, with nothing added.
 */
package com.quanonix.slideshow;

public class SlideshowMediaActivity extends com.quanonix.videolib.SlideshowMediaActivity {
}
