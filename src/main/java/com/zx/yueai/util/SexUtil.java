/*
 * Maps a sex code to a mipmap icon: 1 gives nan, while 2 and every other value give nv.
 */
package com.zx.yueai.util;

import com.zx.yueai.R;

public class SexUtil {
    public static int getSexRes(int sex){
        int res;
        if(sex == 2){//女
            res = R.mipmap.nv;
        }else if(sex == 1){//男
            res = R.mipmap.nan;
        }else{
            res = R.mipmap.nv;
        }
        return res;
    }
}
