/*
 * Signs and checks strings with RSA over SHA-1, taking Base64 keys and producing or reading Base64
 * signatures through Base64Codec. Failures are printed and swallowed, so sign gives null and
 * verify gives false.
 */
package com.yz.game.sdk.pay.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA签名
 */
public final class RsaSigner {

    private static String signAlgorithm = "SHA1WithRSA";

    /**
     * RSA签名
     *
     * @param content    待签名数据
     * @param privateKey 私钥
     * @return 签名值
     */
    public static String sign(String content, String privateKey) {
        try {
            // The private key text must be Base64 of a PKCS#8-encoded key; any other form fails
            // here and the method returns null.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature.getInstance(signAlgorithm);

            signature.initSign(priKey);
            // The content is signed as its UTF-8 bytes, so the verifying side must use the same
            // encoding.
            signature.update(content.getBytes("utf-8"));

            byte[] signed = signature.sign();

            return Base64Codec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Callers get null on any failure. AlipayCheckRunnable passes this straight to
        // URLEncoder.encode, which throws on null, and its catch turns that into onDealFail.
        return null;
    }

    /**
     * RSA验签名检查
     *
     * @param content   待签名数据
     * @param sign      签名值
     * @param publicKey 公钥
     * @return 布尔值
     */
    private static boolean verify(String content, String sign, String publicKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64Codec.decode(publicKey);
            // The public key must be Base64 of an X.509 SubjectPublicKeyInfo encoding.
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            java.security.Signature signature = java.security.Signature.getInstance(signAlgorithm);

            signature.initVerify(pubKey);
            signature.update(content.getBytes("utf-8"));

            boolean bverify = signature.verify(Base64Codec.decode(sign));
            return bverify;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
