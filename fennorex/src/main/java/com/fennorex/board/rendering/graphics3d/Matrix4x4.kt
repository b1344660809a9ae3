/*
 * Holds 4×4 double matrices for a row-vector pipeline: a point is multiplied as a row on the left,
 * so translation sits in row 3, and A.multiplyMatrix(B) applies A first, then B. The factory
 * methods build fresh matrices and never read the receiver's entries. multiplyVector and
 * multiplyTriangle push points through them, and quickInverse turns a pointAt camera frame into a
 * view matrix.
 */
package com.fennorex.board.rendering.graphics3d

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

class Matrix4x4 {
    /**
     * Indexed m[row][column] and zero-filled, so a new Matrix4x4() is the zero matrix, not the
     * identity.
     */
    var m = arrayOf(
        DoubleArray(4),
        DoubleArray(4),
        DoubleArray(4),
        DoubleArray(4)
    )

    fun getIdentityMatrix(): Matrix4x4 {
        val matrix = Matrix4x4()
        matrix.m[0][0] = 1.0
        matrix.m[1][1] = 1.0
        matrix.m[2][2] = 1.0
        matrix.m[3][3] = 1.0
        return matrix
    }

    /**
     * The offset goes in row 3 because multiplyVector adds w times row 3: translating by (2,3,4)
     * maps (1,1,1,w=1) to (3,4,5,1).
     */
    fun makeTranslation(x: Double, y: Double, z: Double): Matrix4x4 {
        val matrix = getIdentityMatrix()
        matrix.m[3][0] = x
        matrix.m[3][1] = y
        matrix.m[3][2] = z
        return matrix
    }

    /**
     * The scale is 1/tan(half the FOV), so 90 degrees gives 1. With m[2][3]=1 and m[3][3]=0, the
     * output w equals the input z, and the divide by w is left to the caller. For near 0.1 and far
     * 1000, m[2][2]≈1.0001 and m[3][2]≈-0.10001, so z=near maps to 0. Equal near and far produce
     * infinite or NaN entries.
     */
    fun getProjectionMatrix(fFovDegrees: Double, fAspectRatio: Double, fNear: Double, fFar: Double): Matrix4x4 {
        val fFovRad = 1.0 / tan(fFovDegrees * 0.5 / 180.0 * PI)

        val matrix = Matrix4x4()
        matrix.m[0][0] = fAspectRatio * fFovRad
        matrix.m[1][1] = fFovRad
        matrix.m[2][2] = fFar / (fFar - fNear)
        matrix.m[3][2] = (-fFar * fNear) / (fFar - fNear)
        matrix.m[2][3] = 1.0
        matrix.m[3][3] = 0.0
        return matrix
    }

    /**
     * Angles are in radians, and the rotation axis keeps an identity row and column.
     */
    fun makeRotationX(fAngleRad: Double): Matrix4x4 {
        val matrix = Matrix4x4()
        matrix.m[0][0] = 1.0
        matrix.m[1][1] = cos(fAngleRad)
        matrix.m[1][2] = sin(fAngleRad)
        matrix.m[2][1] = -sin(fAngleRad)
        matrix.m[2][2] = cos(fAngleRad)
        matrix.m[3][3] = 1.0
        return matrix
    }

    fun makeRotationY(fAngleRad: Double): Matrix4x4 {
        val matrix = Matrix4x4()
        matrix.m[0][0] = cos(fAngleRad)
        matrix.m[0][2] = sin(fAngleRad)
        matrix.m[2][0] = -sin(fAngleRad)
        matrix.m[1][1] = 1.0
        matrix.m[2][2] = cos(fAngleRad)
        matrix.m[3][3] = 1.0
        return matrix
    }

    fun makeRotationZ(fAngleRad: Double): Matrix4x4 {
        val matrix = Matrix4x4()
        matrix.m[0][0] = cos(fAngleRad)
        matrix.m[0][1] = sin(fAngleRad)
        matrix.m[1][0] = -sin(fAngleRad)
        matrix.m[1][1] = cos(fAngleRad)
        matrix.m[2][2] = 1.0
        matrix.m[3][3] = 1.0
        return matrix
    }

    /**
     * Returns this × matrix as a new matrix and leaves both operands unchanged. Every entry is
     * overwritten, so starting from the identity has no effect.
     */
    fun multiplyMatrix(matrix: Matrix4x4): Matrix4x4 {
        val result = getIdentityMatrix()
        for (c in 0..3) {
            for (r in 0..3)
                result.m[r][c] = m[r][0] * matrix.m[0][c] + m[r][1] * matrix.m[1][c] + m[r][2] * matrix.m[2][c] + m[r][3] * matrix.m[3][c]
        }
        return result
    }

    /**
     * Orthonormalizes the camera frame. Up loses its component along forward, right is up ×
     * forward, and rows 0–2 hold right, up and forward, with the position in row 3.
     */
    fun pointAt(pos: Vector3D, target: Vector3D, up: Vector3D): Matrix4x4 {
        // New forward direction
        var newForward = target.subtract(pos)
        newForward = newForward.normalize()

        // New Up direction
        val projection = newForward.multiply(up.dotProduct(newForward))
        var newUp = up.subtract(projection)
        newUp = newUp.normalize()

        // New Right direction
        val newRight = newUp.crossProduct(newForward)

        // Create matrix
        val matrix = Matrix4x4()
        matrix.m[0][0] = newRight.x
        matrix.m[0][1] = newRight.y
        matrix.m[0][2] = newRight.z
        matrix.m[0][3] = 0.0
        matrix.m[1][0] = newUp.x
        matrix.m[1][1] = newUp.y
        matrix.m[1][2] = newUp.z
        matrix.m[1][3] = 0.0
        matrix.m[2][0] = newForward.x
        matrix.m[2][1] = newForward.y
        matrix.m[2][2] = newForward.z
        matrix.m[2][3] = 0.0
        matrix.m[3][0] = pos.x
        matrix.m[3][1] = pos.y
        matrix.m[3][2] = pos.z
        matrix.m[3][3] = 1.0
        return matrix
    }

    /**
     * The result is correct only for a rotation-plus-translation matrix such as pointAt returns.
     * It transposes the 3×3 part, and each new translation component is minus the old translation
     * dotted with the matching new column.
     */
    fun quickInverse(): Matrix4x4 {
        val matrix = Matrix4x4()
        matrix.m[0][0] = this.m[0][0]
        matrix.m[0][1] = this.m[1][0]
        matrix.m[0][2] = this.m[2][0]
        matrix.m[0][3] = 0.0
        matrix.m[1][0] = this.m[0][1]
        matrix.m[1][1] = this.m[1][1]
        matrix.m[1][2] = this.m[2][1]
        matrix.m[1][3] = 0.0
        matrix.m[2][0] = this.m[0][2]
        matrix.m[2][1] = this.m[1][2]
        matrix.m[2][2] = this.m[2][2]
        matrix.m[2][3] = 0.0
        matrix.m[3][0] = -(this.m[3][0] * matrix.m[0][0] + this.m[3][1] * matrix.m[1][0] + this.m[3][2] * matrix.m[2][0])
        matrix.m[3][1] = -(this.m[3][0] * matrix.m[0][1] + this.m[3][1] * matrix.m[1][1] + this.m[3][2] * matrix.m[2][1])
        matrix.m[3][2] = -(this.m[3][0] * matrix.m[0][2] + this.m[3][1] * matrix.m[1][2] + this.m[3][2] * matrix.m[2][2])
        matrix.m[3][3] = 1.0
        return matrix
    }

    /**
     * The input w is included in the sums, and the result is not divided by w.
     */
    fun multiplyVector(vector: Vector3D): Vector3D {
        val x = vector.x * m[0][0] + vector.y * m[1][0] + vector.z * m[2][0] + vector.w * m[3][0]
        val y = vector.x * m[0][1] + vector.y * m[1][1] + vector.z * m[2][1] + vector.w * m[3][1]
        val z = vector.x * m[0][2] + vector.y * m[1][2] + vector.z * m[2][2] + vector.w * m[3][2]
        val w = vector.x * m[0][3] + vector.y * m[1][3] + vector.z * m[2][3] + vector.w * m[3][3]
        return Vector3D(x, y, z, w)
    }

    /**
     * The points of a copy are replaced, so the argument's point fields are not reassigned.
     */
    fun multiplyTriangle(triangle: Triangle): Triangle {
        val result = triangle.copy()
        result.p0 = this.multiplyVector(result.p0)
        result.p1 = this.multiplyVector(result.p1)
        result.p2 = this.multiplyVector(result.p2)
        return result
    }
}
