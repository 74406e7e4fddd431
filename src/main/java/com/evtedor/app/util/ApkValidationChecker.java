/*
 * Compares an APK archive's signer with a stored release-signature MD5 by driving the platform's
 * android.content.pm.PackageParser through reflection. getApkSignatureMD5 builds a parser, calls
 * getPackage to parse the file, runs collectCertificates on the parsed package and hashes its
 * first signature with MD5Util.getMD5. The reflective signatures, flags and result fields change
 * with the OS level, chosen through OsVersionUtils.hasLollipop and hasPie. Any failure yields a
 * null MD5, which checkMubuApkSignature reports as INVALID.
 */
package com.evtedor.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ApkValidationChecker {

    private static final String TAG = "ApkValidationChecker";

    /**
     * RELEASE签名MD5
     */
    private static final String MUBU_RELEASE_SIGNATURE_MD5 = "14f52931f7a9af921b28583821e2eb80";

    /**
     * 校验结果
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckResult {
        /** 合法 */
        int VALID = 0;
        /** 非法 */
        int INVALID = 1;
        /** 未知 */
        int UNKNOWN = 2;
    }

    /**
     * 校验mubu的apk签名
     *
     * @param context {@link Context}
     * @param apkPath apk包路径
     * @return {@link CheckResult}
     */
    @CheckResult
    public static int checkMubuApkSignature(Context context , String apkPath) {
        // A null MD5 covers every parse or reflection failure, so such a file counts as INVALID
        // rather than UNKNOWN. This method returns only VALID or INVALID.
        String apkSignatureMD5 = getApkSignatureMD5(context, apkPath);
        if (null == apkSignatureMD5) {
            Log.e(TAG, "package " + apkPath + " apkSignatureMD5 is lost!");
            return CheckResult.INVALID;
        }
        Log.d(TAG, "apk signature md5 = " + apkSignatureMD5);

        // The comparison is an exact, case-sensitive string match.
        if (MUBU_RELEASE_SIGNATURE_MD5.equals(apkSignatureMD5)) {
            return CheckResult.VALID;
        } else {
            return CheckResult.INVALID;
        }
    }

    /**获取apk的签名的MD5值
     * @param context {@link Context}
     * @param apkPath apk包路径
     * */
    public static String getApkSignatureMD5(Context context , String apkPath){
        String apkSignatureMD5 = null;

        try {
            Class pkgParserCls = Class.forName("android.content.pm.PackageParser");
            Object pkgParser;
            // Newer releases construct PackageParser with no arguments; older ones only offer a
            // constructor taking a String.
            if (OsVersionUtils.hasLollipop()) {
                Constructor pkgParserCt = pkgParserCls.getConstructor();
                pkgParser = pkgParserCt.newInstance();
            } else {
                Constructor pkgParserCt = pkgParserCls.getConstructor(String.class);
                pkgParser = pkgParserCt.newInstance("");
            }

            // Parsing must come first, because collectCertificates works on the Package object
            // returned here.
            Object pkgParserPkg = getPackage(context, pkgParserCls, pkgParser, apkPath);

            Signature signature = null;
            Object packageInfo = null;

            // 执行pkgParser.collectCertificates
            if (!OsVersionUtils.hasPie()) {
                // Before Pie, collectCertificates takes the package and an int flag, and the
                // signers land in the public mSignatures array field.
                Method pkgParser_collectCertificatesMtd = pkgParserCls.getMethod("collectCertificates",
                        new Class[] { Class.forName("android.content.pm.PackageParser$Package"), int.class });
                if (!pkgParser_collectCertificatesMtd.isAccessible()) {
                    pkgParser_collectCertificatesMtd.setAccessible(true);
                }
                pkgParser_collectCertificatesMtd.invoke(pkgParser, pkgParserPkg, PackageManager.GET_SIGNATURES);

                Field packageInfoFld = pkgParserPkg.getClass().getField("mSignatures");
                packageInfo = packageInfoFld.get(pkgParserPkg);
                // An empty array leaves signature null, and a null field throws inside the try;
                // either way the method returns null.
                if (((Signature[])packageInfo).length > 0) {
                    signature = ((Signature[])packageInfo)[0];
                }
            } else {
                // From Pie the method takes a boolean instead of an int. getDeclaredMethod also
                // finds non-public methods, and setAccessible lets invoke call them.
                Method pkgParser_collectCertificatesMtd = pkgParserCls.getDeclaredMethod("collectCertificates",
                        new Class[] { Class.forName("android.content.pm.PackageParser$Package"), boolean.class });
                if (!pkgParser_collectCertificatesMtd.isAccessible()) {
                    pkgParser_collectCertificatesMtd.setAccessible(true);
                }
                pkgParser_collectCertificatesMtd.invoke(pkgParser, pkgParserPkg, false);

                // Pie keeps signers inside an mSigningDetails object, so a second reflective read
                // takes the array from its signatures field.
                Field signing_info_field = pkgParserPkg.getClass().getField("mSigningDetails");
                packageInfo = signing_info_field.get(pkgParserPkg);
                Field signature_field = packageInfo.getClass().getField("signatures");
                Signature[] signature_arr = (Signature[]) signature_field.get(packageInfo);
                if (signature_arr.length > 0) {
                    signature = signature_arr[0];
                }
            }

            if (null != signature) {
                apkSignatureMD5 = MD5Util.getMD5(signature.toByteArray());
            }

        } catch (Exception e) {
            // Catching Exception turns missing classes, methods or fields, invocation failures and
            // null values into a null result.
            Log.e(TAG, e);
        }

        return apkSignatureMD5;
    }

    /**
     * 获取apk的PackageParser$Package
     * 执行PackageParser.parsePackage
     *
     * @param context {@link Context}
     * @param pkgParserCls android.content.pm.PackageParser的Class对象
     * @param pkgParser {@link android.content.pm.PackageParser}
     * @param apkUri apk包路径
     */
    private static Object getPackage(Context context, Class pkgParserCls, Object pkgParser, String apkUri)
            throws Exception {

        Object pkgParserPkg = null;
        // Lollipop and later use parsePackage(File, int). Earlier releases also need a String,
        // passed as null, and the display metrics.
        if (OsVersionUtils.hasLollipop()) {
            Method pkgParser_parsePackageMtd = pkgParserCls.getMethod("parsePackage",
                    new Class[] { File.class, int.class });
            if (!pkgParser_parsePackageMtd.isAccessible()) {
                pkgParser_parsePackageMtd.setAccessible(true);
            }
            if(OsVersionUtils.hasPie()){
                // Pie passes GET_SIGNING_CERTIFICATES; earlier Lollipop-and-later releases pass
                // GET_SIGNATURES.
                pkgParserPkg = pkgParser_parsePackageMtd.invoke(pkgParser, new File(apkUri),PackageManager.GET_SIGNING_CERTIFICATES);
            }else{
                pkgParserPkg = pkgParser_parsePackageMtd.invoke(pkgParser, new File(apkUri),
                        PackageManager.GET_SIGNATURES);
            }
        } else {
            Method pkgParser_parsePackageMtd = pkgParserCls.getMethod("parsePackage",
                    new Class[] { File.class, String.class, DisplayMetrics.class, int.class });
            if (!pkgParser_parsePackageMtd.isAccessible()) {
                pkgParser_parsePackageMtd.setAccessible(true);
            }
            pkgParserPkg = pkgParser_parsePackageMtd.invoke(pkgParser, new File(apkUri), null,
                    context.getResources().getDisplayMetrics(), PackageManager.GET_SIGNATURES);
        }

        // If invoke returns null, the caller's next reflective step fails and its catch turns that
        // into a null MD5.
        return pkgParserPkg;
    }

}
