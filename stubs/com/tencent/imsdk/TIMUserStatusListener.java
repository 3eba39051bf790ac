// Stand-in for Tencent's IM SDK (com.tencent.imsdk), which needs native code and Tencent's cloud:
// a type of its API.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
}
