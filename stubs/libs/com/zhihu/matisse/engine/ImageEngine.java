// Stand-in for Matisse 0.5's ImageEngine (com.zhihu.matisse.engine): the type of the engine passed
// to SelectionCreator.imageEngine. The platform picker draws its own thumbnails, so it declares no
// loading method.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
