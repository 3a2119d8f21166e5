package com.misarel.util;

import android.util.Base64;

import com.misarel.IdentityProvider;
import com.misarel.hook.HookEngine;
import com.wbsk.CryptoTool;

import org.json.JSONObject;

public abstract class CryptoUtils {

    public static byte[] iv;
    public static String encryptKey;
    public static String decryptKey;

    static{
        loadKeys();
    }

    /**
     * 字节数组加密
     */
    public static byte[] encryptBytes(final byte[] cdata, final byte[] iv) {
        return CryptoTool.laesEncryptByteArr(cdata, encryptKey, iv);
    }

    /**
     * 字节数组解密
     */
    public static byte[] decryptBytes(final byte[] cdata, final byte[] iv) {
        return CryptoTool.laesDecryptByteArr(cdata, decryptKey, iv);
    }


    /**
     * 字符串加密成base64
     */
    public static String encryptToBase64(final String content) {
        final byte[] cdata = CryptoTool.laesEncryptByteArr(content.getBytes(), encryptKey, iv);
        return Base64.encodeToString(cdata, Base64.NO_WRAP);
    }

    /**
     * base64解密成字符串
     */
    public static String decryptFromBase64(final String cdata) {
        try {
            final byte[] data = CryptoTool.laesDecryptByteArr(Base64.decode(cdata, Base64.NO_WRAP), decryptKey, iv);
            return new String(data);
        } catch (Exception e) {
            AppLogger.logError("Cipher", "aesDecryptStringWithBase64 error："+e.getMessage());
        }
        return null;
    }




    /**
     * 加载
     */
    public static boolean loadKeys(){
        try{
            byte[] key_config = HookEngine.readResourceBytes(IdentityProvider.getInstance().getContext().getResources(), "bg_hihonor_k_config");
            if (key_config != null && key_config.length > 0) {
                JSONObject obj = new JSONObject(new String(key_config));
                encryptKey = obj.optString("e");
                decryptKey = obj.optString("d");
                iv = obj.optString("i").getBytes();
                return true;
            }
        }catch (Exception e){
            AppLogger.logErrorText("Cipher", "init key error："+e.getMessage());
        }
        return false;
    }

}
