/*
 * Holds like and view counters as primitive ints that read 0 until set, with no link between the
 * two.
 */
package com.velmera.seller.app.model.bean;

public class CircleFavortBean {

    private int likeCount;
    private int lookCount;

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLookCount() {
        return lookCount;
    }

    public void setLookCount(int lookCount) {
        this.lookCount = lookCount;
    }
}
