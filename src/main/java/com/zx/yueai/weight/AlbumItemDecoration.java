package com.zx.yueai.weight;

/**
 * Even spacing around the photos of the album grid.
 */
public class AlbumItemDecoration extends UserRemainItemDecoration {

    public AlbumItemDecoration(int space, int spanCount) {
        super(space, spanCount);
    }
}
