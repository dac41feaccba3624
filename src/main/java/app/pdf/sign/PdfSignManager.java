/*
 * Coordinates PDF signing on top of an uploader, a certificate service and a file store, and
 * reports each outcome through SignCallback. uploadText Base64- and URL-encodes YAML text into the
 * upload URL, passes the server's reply to FileUtil.generateImage and builds a download-page path
 * from the result. signPdf lets one signing run at a time through a one-permit semaphore. A path
 * to an existing local file is uploaded first, anything else goes straight to applyCertAndSign,
 * which requests a certificate, renders uuid as a PNG and hands it to FileStore.signWithImage. The
 * permit is released only in the callback wrapped around each flow, so it covers the whole
 * asynchronous chain.
 */
package app.pdf.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Base64;

import app.pdf.sign.SignCallback.ResultCode;
import app.pdf.sign.SignCallback.ResultStatus;
import app.pdf.sign.SignCallback.SignResult;
import cache.CacheStore;
import cert.CertCallback;
import cert.CertService;
import certinfo.CertResponse;
import signing.Signer;
import upload.FileUploader;
import upload.UploadCallback;
import util.ContextChecker;
import util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.Semaphore;

public class PdfSignManager {

    public static final String TAG = SignLogTag.class.getName();

    // Only one signing request runs at a time.
    public static Semaphore uploadPermit = new Semaphore(1);

    public Context context;
    public static PdfSignManager instance;
    public static final Object instanceLock = new Object();
    public CacheStore cacheStore = null;

    public FileUploader uploader;
    public FileUtil fileUtil;
    /**
     * Ends in a query key, so the encoded text is appended directly as its value.
     */
    public String uploadUrl;
    /**
     * Format string with two %s slots: first the URL-encoded Base64 text, then the URL-encoded PDF
     * location.
     */
    public String downloadUrlTemplate;
    public FileStore fileStore = null;
    public CertService certService = null;
    public Signer signer = null;

    /**
     * Double-checked creation: the first call's context is kept, and later calls return the same
     * instance and ignore their argument.
     */
    public static PdfSignManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PdfSignManager.instanceLock) {
                if (instance == null) {
                    instance = new PdfSignManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns without any callback when the context is unavailable; empty text or jdPin is
     * reported as PARAMETER_ERROR.
     */
    public void uploadText(final String inputYmlText, String jdPin, final SignCallback callback) {
        if (!ContextChecker.isAvailable(context))
            return;

        if (TextUtils.isEmpty(inputYmlText) || TextUtils.isEmpty(jdPin)) {
            callback.onResult(ResultCode.PARAMETER_ERROR, null, null);
            return;
        }
        // getBytes uses the platform default charset, UTF-8 on Android; for example, "ab" becomes
        // "YWI=".
        final String encodeToString =
                new String(Base64.encode(inputYmlText.getBytes(), Base64.NO_WRAP));

        final String encodedUrl;
        try {
            // Base64 output may contain '+', '/' and '=', which would break the query string;
            // "YWI=" becomes "YWI%3D".
            encodedUrl = URLEncoder.encode(encodeToString, "utf-8");
        } catch (UnsupportedEncodingException ex1) {
            ex1.printStackTrace();
            callback.onResult(ResultCode.URL_ENCODE_ERROR, null, null);
            return;
        }

        String uploadUrlTmp = uploadUrl + encodedUrl;
        uploader.upload(jdPin, uploadUrlTmp, new UploadCallback() {

            @Override
            public void onUploaded(UploadCallback.Response result) {

                showToast(PdfSignManager.this, "文件上传成功");
                LogUtil.debug(TAG, "respcode=" + result.getCode() + ";;" + "respmsg=" + result.getMessage());

                // Success needs both an OK status and server code "0"; anything else becomes
                // UPLOAD_FILE_FAILED with the server's code and message.
                if (result.getStatus() == UploadCallback.Status.OK &&
                        result.getCode() != null && result.getCode().equals("0")) {

                    // Even with code "0", an empty message carries no data, so it is also reported
                    // as an upload failure.
                    if (result.getMessage() == null || result.getMessage().length() == 0) {

                        callback.onResult(ResultCode.UPLOAD_FILE_FAILED,
                                new SignCallback.ResultStatus(result.getCode(), result.getMessage()),
                                null);
                    } else {
                        String inputPdfText = result.getMessage();
                        // generateImage receives the raw Base64 text, not the URL-encoded form,
                        // together with the text the server returned.
                        fileUtil.generateImage(encodeToString,
                                inputPdfText,
                                new SignCallback() {
                                    @Override
                                    public void onResult(ResultCode resultCode, ResultStatus resultStatus, SignResult result) {
                                        // Only OK plus status code "0" counts as success; every
                                        // other outcome maps to GENERATE_IMAGE_FAILED with the
                                        // status as given.
                                        if (resultCode == ResultCode.OK
                                                && resultStatus != null
                                                && resultStatus.getCode().equals("0")) {

                                            // extra carries the PDF location returned by image
                                            // generation.
                                            String downloadPdfUrl = result.getExtra();

                                            String htmlPath = null;
                                            try {
                                                String urlPdfPath = URLEncoder.encode(downloadPdfUrl, "utf-8");
                                                // Example: with encodedUrl "YWI%3D" and location
                                                // "a/b", the template's two slots receive "YWI%3D"
                                                // and "a%2Fb".
                                                htmlPath = String.format(downloadUrlTemplate, encodedUrl, urlPdfPath);
                                                LogUtil.debug(TAG, "htmlpath: " + htmlPath);
                                                // Copies the other fields unchanged and puts the
                                                // built page path in extra.
                                                callback.onResult(resultCode, resultStatus, new SignResult(result.getId(),
                                                        result.getValue(), result.getText(), htmlPath, result.signature));
                                            } catch (UnsupportedEncodingException ex2) {
                                                ex2.printStackTrace();
                                                callback.onResult(ResultCode.URL_ENCODE_ERROR, null, null);
                                            }
                                        } else {

                                            callback.onResult(ResultCode.GENERATE_IMAGE_FAILED, resultStatus, null);
                                        }
                                    }
                                });
                    }
                } else {
                    callback.onResult(ResultCode.UPLOAD_FILE_FAILED,
                            new SignCallback.ResultStatus(result.getCode(), result.getMessage()), null);
                }
            }
        });
    }

    /**
     * Blocks the calling thread until any earlier signing has called back. When the context is
     * unavailable it returns before taking the permit and sends no callback.
     */
    public void signPdf(final String inputYmlText, String inputPdfText,
                        String jdPin, final String id, final String type, final String signerName,
                        final String certdn, String domain, final String userPin, String uuid, final SignCallback callback) {

        if (!ContextChecker.isAvailable(context))
            return;

        try {
            uploadPermit.acquire();
            // On invalid input the permit is released here before reporting, because no
            // asynchronous flow will run to release it.
            if (TextUtils.isEmpty(inputYmlText)
                    || TextUtils.isEmpty(inputPdfText)
                    || TextUtils.isEmpty(id)
                    || TextUtils.isEmpty(id)
                    || TextUtils.isEmpty(signerName)
                    || TextUtils.isEmpty(type)
                    || TextUtils.isEmpty(userPin)
                    || TextUtils.isEmpty(domain)
                    || TextUtils.isEmpty(uuid)
                    || TextUtils.isEmpty(certdn)) {

                uploadPermit.release();
                callback.onResult(ResultCode.PARAMETER_ERROR, null, null);
                return;
            }

            boolean isLocalDir = false;
            // A value that contains '/' and names an existing file is uploaded first; anything
            // else, such as a plain identifier or a missing path, is signed directly with
            // isRemoteSign false.
            if (inputPdfText.contains("/")) {
                final File file = new File(inputPdfText);
                if (file.exists()) { //判断本地路径是否存在
                    isLocalDir = true;

                    LogUtil.debug(TAG, "local dir==" + inputPdfText);
                    // The path goes into uploadThenSign's jdPin parameter, which becomes the
                    // uploader's first argument and the text of its failure results.
                    uploadThenSign(inputYmlText, inputPdfText, id, type, signerName, certdn, domain, userPin, uuid, new SignCallback() {
                        @Override
                        public void onResult(ResultCode resultCode, ResultStatus resultStatus, SignResult result) {
                            // Releasing before forwarding lets the next waiting signPdf proceed
                            // even if the caller's callback throws.
                            uploadPermit.release();
                            callback.onResult(resultCode, resultStatus, result);
                        }
                    });
                }
            }

            if (!isLocalDir) {
                LogUtil.debug(TAG, "not local dir==" + inputPdfText);
                // inputPdfText fills both the inputTxtText and the jdPin slots.
                applyCertAndSign(inputYmlText, inputPdfText, inputPdfText, id, type, signerName, certdn, domain, userPin, uuid, false, new SignCallback() {
                    @Override
                    public void onResult(ResultCode resultCode, ResultStatus resultStatus, SignResult result) {
                        uploadPermit.release();
                        callback.onResult(resultCode, resultStatus, result);
                    }
                });
            }
        } catch (InterruptedException exception) {
            // acquire was interrupted, so no permit is held.
            callback.onResult(ResultCode.UNKNOWN, null, null);
        }
    }

    /**
     * Uploads first, then on success passes the server's message on as the text to sign, with
     * isRemoteSign true.
     */
    private void uploadThenSign(final String inputYmlText, final String jdPin,
                                final String id, final String type,
                                final String signerName, final String certdn,
                                final String domain, final String userPin, final String uuid,
                                final SignCallback callback) {


        // Prefilled result for failure reports; its text field holds the jdPin argument.
        final SignResult signResult = new SignResult(id, type, jdPin, null, null);

        final String encodeToString =
                new String(Base64.encode(inputYmlText.getBytes(), Base64.NO_WRAP));

        final String encodedUrl;
        try {
            encodedUrl = URLEncoder.encode(encodeToString, "utf-8");
        } catch (UnsupportedEncodingException ex1) {
            ex1.printStackTrace();
            callback.onResult(ResultCode.URL_ENCODE_ERROR, null, null);
            return;
        }

        final String uploadUrlTmp = uploadUrl + encodedUrl;
        uploader.upload(jdPin, uploadUrlTmp, new UploadCallback() {

            @Override
            public void onUploaded(UploadCallback.Response result) {
                // Same success rule as uploadText: status OK and server code "0".
                if (result.getStatus() == UploadCallback.Status.OK &&
                        result.getCode() != null && result.getCode().equals("0")) {

                    showToast(PdfSignManager.this, "文件上传成功");
                    if (result.getMessage() == null || result.getMessage().length() == 0) {

                        showToast(PdfSignManager.this, "文件上传失败");
                        callback.onResult(ResultCode.UPLOAD_FILE_FAILED,
                                new SignCallback.ResultStatus(result.getCode(), result.getMessage()),
                                signResult);
                    } else {
                        // The server message is passed to doSignPdf in the inputTxtText slot.
                        final String pdfHash = result.getMessage();
                        doSignPdf(PdfSignManager.this, inputYmlText, jdPin, pdfHash, id, type, signerName,
                                certdn, domain, userPin, uuid, true, callback);
                    }
                } else {

                    showToast(PdfSignManager.this, "文件上传失败");
                    callback.onResult(ResultCode.UPLOAD_FILE_FAILED,
                            new SignCallback.ResultStatus(result.getCode(), result.getMessage()),
                            signResult);
                }
            }
        });
    }

    private void applyCertAndSign(final String yml, final String inputTxtText, final String jdPin,
                                  final String id, final String type, String signerName,
                                  String certDn, String domain, final String userPin,
                                  final String uuid,
                                  final boolean isRemoteSign, final SignCallback callback) {

        // The empty status and the prefilled result are sent with both failure codes below.
        final ResultStatus result = new ResultStatus("", "");
        final SignCallback.SignResult signResult = new SignCallback.SignResult(id, type, inputTxtText, null, null);

        LogUtil.debug(TAG, "jdPin signLocalPDFByText=" + yml);
        //申请证书
        certService.applyCert(type, signerName, certDn, yml, domain, new CertCallback() {
            @Override
            public String onResponse(CertResponse applyCertPinResp) {

                // The certificate service signals success with "00000", unlike the upload's "0".
                if (applyCertPinResp.getCode() != null
                        && applyCertPinResp.getCode().equals("00000")) {

                    showToast(PdfSignManager.this, "申请证书成功");
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // uuid, not the signer name, is drawn as the signature image.
                    Bitmap bitmap = renderText(uuid);
                    if (bitmap == null) {

                        callback.onResult(ResultCode.PDFSIGN_ERROR, result, signResult);
                        return null;
                    }
                    // PNG is lossless, so the quality argument of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                    // callback is passed straight to FileStore, so the final result comes from
                    // there, and so does the permit release for calls from signPdf.
                    fileStore.signWithImage(yml, inputTxtText, jdPin, id, type, userPin, null, 1, "S", null, out.toByteArray(), isRemoteSign, callback);

                } else {

                    showToast(PdfSignManager.this, "申请证书失败");
                    LogUtil.error(TAG, "APPLYCERT_ERROR FAILED");
                    callback.onResult(ResultCode.APPLYCERT_ERROR, result, signResult);
                }
                // The value returned to CertCallback is null on every path here.
                return null;
            }
        });
    }

    private void clearState(String msg) {
    }


    /**
     * Builds every collaborator from the one context and fixes both endpoint strings.
     */
    public PdfSignManager(Context activity) {
        this.context = activity;
        uploader = new FileUploader(this.context);
        fileUtil = new FileUtil(this.context);

        cacheStore = CacheStore.getInstance(this.context);
        fileStore = new FileStore(this.context);
        certService = CertService.getInstance(this.context);

        uploadUrl = "https://pdf-sign.example/pdf/uploadpdf?jdpin=";

        downloadUrlTemplate = "https://pdf-sign.example/pdf/downloadfile?jdpin=%s&url=%s";
    }


    // Draws the text in black onto a bitmap 60px high.
    private Bitmap renderText(String text) {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        Typeface font = Typeface.create("宋体", Typeface.NORMAL);
        textPaint.setTypeface(font);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(24f);

        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The layout is 25 px wide per character; for example, a 36-character uuid gives a 900 px
        // wide bitmap. Anything drawn below the 60 px height is cut off.
        StaticLayout staticLayout = new StaticLayout(spanString, textPaint, text.length() * 25, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        // Empty text gives width 0, which Bitmap.createBitmap rejects; signPdf's non-empty check
        // on uuid keeps that from happening on its paths.
        Bitmap bitmap = Bitmap.createBitmap(staticLayout.getWidth(), 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts drawing 10 px right and down to leave a margin.
        canvas.translate(10, 10);
        staticLayout.draw(canvas);
        return bitmap;
    }

    /**
     * The static accessors below expose instance state and private methods to code that holds a
     * PdfSignManager.
     */
    public static FileUtil getFileUtil(PdfSignManager pdfSignManager) {
        return pdfSignManager.fileUtil;
    }

    public static String getTag() {
        return TAG;
    }

    public static Semaphore getUploadPermit() {
        return uploadPermit;
    }

    public static String getDownloadUrlTemplate(PdfSignManager pdfSignManager) {
        return pdfSignManager.downloadUrlTemplate;
    }

    public static Bitmap renderText(PdfSignManager pdfSignManager, String jdPin) {
        return pdfSignManager.renderText(jdPin);
    }

    public static FileStore getFileStore(PdfSignManager pdfSignManager) {
        return pdfSignManager.fileStore;
    }

    public static void showToast(PdfSignManager pdfSignManager, String msg) {
        pdfSignManager.clearState(msg);
    }

    /**
     * Static route into the private applyCertAndSign, called by uploadThenSign after a successful
     * upload.
     */
    public static void doSignPdf(
            PdfSignManager pdfSignManager,
            String yml, String inputTxtText, String jdPin,
            String id, String type, String signerName,
            String certDn, String domain, String userPin,
            String uuid, boolean isRemoteSign, SignCallback callback) {
        pdfSignManager.applyCertAndSign(yml, inputTxtText, jdPin, id, type, signerName,
                certDn, domain, userPin, uuid, isRemoteSign, callback);
    }
}
