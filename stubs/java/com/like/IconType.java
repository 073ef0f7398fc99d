// Stand-in for the com.like like-button library, which no registry serves: the icon a LikeButton
// shows when it has no like/unlike drawables, as a text glyph.
package com.like;

/**
 * Only Heart here; the library also has Star and Thumb.
 */
public enum IconType {
    Heart("\u2665");

    final String glyph;

    IconType(String glyph) {
        this.glyph = glyph;
    }
}
