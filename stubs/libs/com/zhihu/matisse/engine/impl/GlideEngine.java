// Stand-in for Matisse 0.5's GlideEngine (com.zhihu.matisse.engine.impl): the engine the app passes;
// nothing to load, since the platform picker draws its own thumbnails.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
