// Stand-in for the com.like like-button library, which no registry serves: what a LikeButton
// tells when a click likes or unlikes it.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
