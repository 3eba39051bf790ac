/*
 * Package-private callback that receives a rotation as three float values: x, y and z.
 */
package com.zx.yueai.weight;

interface OnRotateListener {
    void onRotate(float x, float y, float z);
}
