/*
 * Scan-converts one screen-space triangle into a BufferedImage, sampling a texture for each pixel
 * and testing it against a caller-supplied depth buffer. Construction copies the three vertices,
 * truncates positions to whole pixels, sorts the vertices by y and precomputes per-row increments
 * for x, u, v and w along the edges of an upper and a lower half. renderTexturedTriangle then
 * walks the rows of each half and interpolates between the two edge values across each span. A
 * pixel is written wherever its w passes the depth test and its texel is not fully transparent.
 * The depth buffer is both read and updated, so triangles drawn later compete against those drawn
 * earlier.
 */
package com.fennorex.board.rendering.graphics3d

import java.awt.Color
import java.awt.image.BufferedImage
import kotlin.math.abs

/**
 * Rasterizes a textured triangle into a 2D image, using a depth buffer.
 */
data class TexturedTriangle(val t: Triangle) {
    /**
     * Vertex data after the sort in init: vertex 1 is the topmost (smallest y) and vertex 3 the
     * bottommost; positions are whole pixels, while u, v and w stay doubles.
     */
    private var x1 = 0
    private var y1 = 0
    private var u1 = 0.0
    private var v1 = 0.0
    private var w1 = 0.0

    private var x2 = 0
    private var y2 = 0
    private var u2 = 0.0
    private var v2 = 0.0
    private var w2 = 0.0

    private var x3 = 0
    private var y3 = 0
    private var u3 = 0.0

    /**
     * dy1 and dy1t are the row heights of the upper half (vertex 1 to 2) and the lower half
     * (vertex 2 to 3). Each Step is a change per row along an edge: 'a' is the short edge of that
     * half, 'b' is the long edge from vertex 1 to 3, and the t suffix marks the lower half.
     */
    private var dy1 = 0
    private var dy1t = 0
    private var du1Step = 0.0
    private var dv1Step = 0.0
    private var dw1Step = 0.0
    private var du2Step = 0.0
    private var dv2Step = 0.0
    private var dw2Step = 0.0
    private var daxStep = 0.0
    private var dbxStep = 0.0
    private var du1Stept = 0.0
    private var dv1Stept = 0.0
    private var dw1Stept = 0.0
    private var du2Stept = 0.0
    private var dv2Stept = 0.0
    private var dw2Stept = 0.0
    private var daxStept = 0.0
    private var dbxStept = 0.0

    init {
        x1 = t.p0.x.toInt()
        y1 = t.p0.y.toInt()
        u1 = t.t0.u
        v1 = t.t0.v
        w1 = t.t0.w
        x2 = t.p1.x.toInt()
        y2 = t.p1.y.toInt()
        u2 = t.t1.u
        v2 = t.t1.v
        w2 = t.t1.w
        x3 = t.p2.x.toInt()
        y3 = t.p2.y.toInt()
        u3 = t.t2.u
        var v3 = t.t2.v
        var w3 = t.t2.w

        var temp: Int
        var tempD: Double
        // Three compare-and-swaps sort the vertices by y, carrying u, v and w with each position;
        // y values 7, 2, 5 become 2, 7, 5 after the first swap and 2, 5, 7 after the third.
        if (y2 < y1) {
            temp = y1
            y1 = y2
            y2 = temp

            temp = x1
            x1 = x2
            x2 = temp

            tempD = u1
            u1 = u2
            u2 = tempD

            tempD = v1
            v1 = v2
            v2 = tempD

            tempD = w1
            w1 = w2
            w2 = tempD
        }

        if (y3 < y1) {
            temp = y1
            y1 = y3
            y3 = temp

            temp = x1
            x1 = x3
            x3 = temp

            tempD = u1
            u1 = u3
            u3 = tempD

            tempD = v1
            v1 = v3
            v3 = tempD

            tempD = w1
            w1 = w3
            w3 = tempD
        }

        if (y3 < y2) {
            temp = y2
            y2 = y3
            y3 = temp

            temp = x2
            x2 = x3
            x3 = temp

            tempD = u2
            u2 = u3
            u3 = tempD

            tempD = v2
            v2 = v3
            v3 = tempD

            tempD = w2
            w2 = w3
            w3 = tempD
        }

        // Deltas along the short edge from vertex 1 to 2 and the long edge from vertex 1 to 3.
        dy1 = y2 - y1
        val dx1 = x2 - x1
        val dv1 = v2 - v1
        val du1 = u2 - u1
        val dw1 = w2 - w1

        val dy2 = y3 - y1
        val dx2 = x3 - x1
        val dv2 = v3 - v1
        val du2 = u3 - u1
        val dw2 = w3 - w1

        // A zero height leaves its step at 0.0 instead of dividing by zero; a flat top gives dy1
        // of 0, so rendering skips the upper half. Example: x1=0, y1=0, x2=8, y2=4, x3=5, y3=10
        // gives daxStep 2.0 and dbxStep 0.5.
        if (dy1 != 0) {
            daxStep = dx1.toDouble() / abs(dy1)
        }
        if (dy2 != 0) {
            dbxStep = dx2.toDouble() / abs(dy2)
        }
        if (dy1 != 0) {
            du1Step = du1 / abs(dy1)
        }
        if (dy1 != 0) {
            dv1Step = dv1 / abs(dy1)
        }
        if (dy1 != 0) {
            dw1Step = dw1 / abs(dy1)
        }

        if (dy2 != 0) {
            du2Step = du2 / abs(dy2)
        }
        if (dy2 != 0) {
            dv2Step = dv2 / abs(dy2)
        }
        if (dy2 != 0) {
            dw2Step = dw2 / abs(dy2)
        }

        // Part 2
        dy1t = y3 - y2
        // In the lower half the short edge runs from vertex 2 to 3, while the long edge still
        // starts at vertex 1, so its steps equal the upper-half ones.
        val dx1t = x3 - x2
        val dv1t = v3 - v2
        val du1t = u3 - u2
        val dw1t = w3 - w2

        if (dy1t != 0) {
            daxStept = dx1t.toDouble() / abs(dy1t)
        }
        if (dy2 != 0) {
            dbxStept = dx2.toDouble() / abs(dy2)
        }
        if (dy1t != 0) {
            du1Stept = du1t / abs(dy1t)
        }
        if (dy1t != 0) {
            dv1Stept = dv1t / abs(dy1t)
        }
        if (dy1t != 0) {
            dw1Stept = dw1t / abs(dy1t)
        }

        if (dy2 != 0) {
            du2Stept = du2 / abs(dy2)
        }
        if (dy2 != 0) {
            dv2Stept = dv2 / abs(dy2)
        }
        if (dy2 != 0) {
            dw2Stept = dw2 / abs(dy2)
        }
    }

    /**
     * pDepthBuffer is indexed as row times image width plus column. Rows y1 to y2 come from the
     * upper half and rows y2 to y3 from the lower half, so row y2 is visited by both loops.
     */
    fun renderTexturedTriangle(
        renderingImage: BufferedImage,
        texture: BufferedImage,
        pDepthBuffer: DoubleArray
    ) {
        if (dy1 != 0) {
            // Start scanning down left side of triangle
            for (i in y1..y2) {
                // Both x positions are measured from vertex 1; with the example steps, row 2 gives
                // ax 4 and bx 1, which the swap below turns into a span from 1 to 4.
                var ax = (x1 + ((i - y1) * daxStep)).toInt()
                var bx = (x1 + ((i - y1) * dbxStep)).toInt()

                // Start values follow the short edge and end values the long edge; the swap keeps
                // each set paired with its x.
                var tSu = u1 + ((i - y1) * du1Step)
                var tSv = v1 + ((i - y1) * dv1Step)
                var tSw = w1 + ((i - y1) * dw1Step)

                var tEu = u1 + ((i - y1) * du2Step)
                var tEv = v1 + ((i - y1) * dv2Step)
                var tEw = w1 + ((i - y1) * dw2Step)

                // Checking order
                if (ax > bx) {
                    var temp = ax
                    ax = bx
                    bx = temp

                    var tempD = tSu
                    tSu = tEu
                    tEu = tempD

                    tempD = tSv
                    tSv = tEv
                    tEv = tempD

                    tempD = tSw
                    tSw = tEw
                    tEw = tempD
                }



                // t goes from 0 at ax towards 1 at bx, and bx itself is excluded. When ax equals
                // bx the step is infinite, but the inner loop does not run.
                val tStep = 1.0 / (bx - ax)
                var t = 0.0
                for (j in ax..<bx) {
                    val tu = (1.0 - t) * tSu + t * tEu
                    val tv = (1.0 - t) * tSv + t * tEv
                    val tw = (1.0 - t) * tSw + t * tEw

                    // A pixel is drawn when its w is at least the stored value minus a small
                    // tolerance, so larger w wins and near-equal depths still overwrite.
                    if (tw + .001 > pDepthBuffer[i * renderingImage.width + j]) {
                        // The u and v values are interpolated divided by w, so dividing by tw here
                        // gives perspective-correct texture coordinates scaled to the texture
                        // size, kept inside it: a coordinate of 1.0 would be one past the edge.
                        val textureColor = Color(
                            texture.getRGB(
                                (tu / tw * texture.width).toInt().coerceIn(0, texture.width - 1),
                                (tv / tw * texture.height).toInt().coerceIn(0, texture.height - 1)
                            ), true
                        )

                        // Plot if visible
                        if ((textureColor.alpha) != 0) {
                            // Depth is written only together with a visible colour, so fully
                            // transparent texels leave the pixel and its depth as they were.
                            pDepthBuffer[i * renderingImage.width + j] = tw
                            renderingImage.setRGB(j, i, textureColor.rgb)
                        }
                    }
                    t += tStep
                }
            }

        }

        // Checking the bottom part of the triangle
        if (dy1t != 0) {
            // Start scanning down left side of triangle
            for (i in y2..y3) {
                // The 'a' edge is measured from vertex 2, and the 'b' edge still from vertex 1
                // because the long edge spans both halves.
                var ax = (x2 + ((i - y2) * daxStept)).toInt()
                var bx = (x1 + ((i - y1) * dbxStept)).toInt()

                var tSu = u2 + ((i - y2) * du1Stept)
                var tSv = v2 + ((i - y2) * dv1Stept)
                var tSw = w2 + ((i - y2) * dw1Stept)

                var tEu = u1 + ((i - y1) * du2Stept)
                var tEv = v1 + ((i - y1) * dv2Stept)
                var tEw = w1 + ((i - y1) * dw2Stept)

                // Checking order
                if (ax > bx) {
                    var temp = ax
                    ax = bx
                    bx = temp

                    var tempD = tSu
                    tSu = tEu
                    tEu = tempD

                    tempD = tSv
                    tSv = tEv
                    tEv = tempD

                    tempD = tSw
                    tSw = tEw
                    tEw = tempD
                }



                // Same span walk as the upper half, interpolating u, v and w linearly between the
                // two edge values.
                val tStep = 1.0 / (bx - ax)
                var t = 0.0
                for (j in ax..<bx) {
                    val tu = (1.0 - t) * tSu + t * tEu
                    val tv = (1.0 - t) * tSv + t * tEv
                    val tw = (1.0 - t) * tSw + t * tEw

                    // Same depth test, texture lookup and transparency rule as in the upper half.
                    if (tw + .001 > pDepthBuffer[i * renderingImage.width + j]) {
                        val textureColor = Color(
                            texture.getRGB(
                                (tu / tw * texture.width).toInt().coerceIn(0, texture.width - 1),
                                (tv / tw * texture.height).toInt().coerceIn(0, texture.height - 1)
                            ), true
                        )

                        // Plot if visible
                        if ((textureColor.alpha) != 0) {
                            pDepthBuffer[i * renderingImage.width + j] = tw
                            renderingImage.setRGB(j, i, textureColor.rgb)
                        }
                    }
                    t += tStep
                }
            }
        }
    }
}
