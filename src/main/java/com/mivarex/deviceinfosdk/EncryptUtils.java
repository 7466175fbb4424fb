package com.mivarex.deviceinfosdk;

import android.os.Build;
import android.util.Base64;
import android.util.Log;


import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    /**
     * 利用java原生的类实现SHA1加密
     */
    private static String sha1Hex(String data) {
        MessageDigest md = null;
        byte[] digest = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
            md.update(data.getBytes());
            digest = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String sha1Hex = "";
        for (int i = 0; i < digest.length; i++) {
            int hValue = (digest[i] & 0xff);
            String hS = Integer.toHexString(hValue);
            StringBuilder builder;
            if (hS.length() == 1) {
                // 单个十六进制位前补0
                builder = new StringBuilder(sha1Hex);
                sha1Hex = "0";
            } else {
                builder = new StringBuilder();
            }
            sha1Hex = builder.append(sha1Hex).append(hS).toString();
        }
        return sha1Hex;
    }

    /**
     * AES加密
     *
     * @param data 需要加密的内容
     * @param key  加密key
     */
    private static String aesEncrypt(String data, final String key) throws Exception {
        String str;
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//PKCS5Padding
            String iv = key.substring(0, cipher.getBlockSize());
            cipher.init(1, secretKey, new IvParameterSpec(iv.getBytes()));
            byte[] byteEncode = data.getBytes();
            byte[] byteAES = cipher.doFinal(byteEncode);
            str = Base64.encodeToString(byteAES, 2);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("encrypt fail");
        }
        return str;
    }

    private static String md5Hex(String data) throws NoSuchAlgorithmException {
        StringBuffer hexString = null;
        String secretInfo = "";
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(data.getBytes());
        byte[] byData = md5.digest();
        hexString = new StringBuffer();
        for (int i = 0; i < byData.length; i++) {
            int v = byData[i];
            if (v < 0) {
                v += 256;
            }
            if (v < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(v));
        }
        secretInfo = hexString.toString();
        return secretInfo.substring(8, 24);
    }

    /**
     * AES解密
     *
     * @param key  加密key
     */
    private static String aesDecrypt(String data, final String key) throws Exception {
        String decryptedStr = null;
        byte[] decodedData = Base64.decode(data, 2);
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//PKCS5Padding
            String iv = key.substring(0, cipher.getBlockSize());
            cipher.init(2, secretKey, new IvParameterSpec(iv.getBytes()));
            decryptedStr = new String(cipher.doFinal(decodedData), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("decrypt fail");
        }
        return decryptedStr;
    }

    private static String deriveAesKey(String urlBase8004, String urlBasePpen) {
        String AESkey = "";
        try {
            String Model = Build.MODEL;
            // 取urlBase8004的偶数位和urlBasePpen的奇数位, 与机型拼接后做SHA1, 取前32位作为AES key
            String A8004 = String.valueOf(urlBase8004.charAt(0)) + String.valueOf(urlBase8004.charAt(2)) + String.valueOf(urlBase8004.charAt(4))
                    + String.valueOf(urlBase8004.charAt(6)) + String.valueOf(urlBase8004.charAt(8));
            String APPen = String.valueOf(urlBasePpen.charAt(1)) + String.valueOf(urlBasePpen.charAt(3)) + String.valueOf(urlBasePpen.charAt(5))
                    + String.valueOf(urlBasePpen.charAt(7)) + String.valueOf(urlBasePpen.charAt(9));
            String stringbuffer = sha1Hex(A8004 + Model + APPen);
            if (stringbuffer.length() >= 32) {
                AESkey = stringbuffer.substring(0, 32);
            }
        } catch (Exception e) {
            Log.e("EncryptUtils", "fail to getAESKey", e);
        }
        return AESkey;
    }

    public static String getBsDecryptBody(String bodyData, String url8004, String urlPpen) {
        String DecryptBodyData;
        try {
            // 对传进来的参数进行个别位数的重组
            String HQA8004 = deriveAesKey(url8004, urlPpen);
            // 对body部分进行解密
            DecryptBodyData = aesDecrypt(bodyData, HQA8004);
        } catch (Exception e) {
            DecryptBodyData = "";
            Log.e("EncryptUtils", "fail to getDecryptBody", e);
        }
        return DecryptBodyData;
    }

    public static String getBsDecryptString(String srcString, String url8004) {
        String DecryptHeadData = "";
        try {
            String Model = Build.MODEL;
            String md5Key = url8004 + Model;
            String De2HQA8004 = md5Hex(md5Key);
            DecryptHeadData = aesDecrypt(srcString, De2HQA8004);
        } catch (Exception e) {
            Log.e("EncryptUtils", "fail to getBsDecryptString", e);
        }
        return DecryptHeadData;
    }

    public static String getBsEncryptBody(String bodyData, String url8004, String urlPpen) {
        String EncryptBody;
        try {
            String HQA8004 = deriveAesKey(url8004, urlPpen);
            EncryptBody = aesEncrypt(bodyData, HQA8004);
        } catch (Exception e) {
            EncryptBody = "";
            Log.e("EncryptUtils", "fail to getEncryptBody", e);
        }
        return EncryptBody;
    }

    public static String getBsEncryptString(String head, String url8004) {
        String EncryptHead;
        try {
            String Model = Build.MODEL;
            String md5Key = url8004 + Model;
            String EnHQA8004 = md5Hex(md5Key);
            EncryptHead = aesEncrypt(head, EnHQA8004);
        } catch (Exception e) {
            EncryptHead = "";
            Log.e("EncryptUtils", "fail to getBsEncryptString", e);
        }
        return EncryptHead;
    }
}
