/*
 * Callback through which the signing flows report an outcome: a ResultCode, an optional server
 * status and an optional SignResult payload. Failures raised before any server answer pass null
 * for status and payload, or prefilled placeholders.
 */
package app.pdf.sign;

public interface SignCallback {

    void onResult(ResultCode resultCode, ResultStatus resultStatus, SignResult result);

    enum ResultCode { // 错误代码
        OK, // 操作成功
        UPLOAD_FILE_FAILED, // 上传文件到服务器失败
        GENERATE_IMAGE_FAILED, // 生成签章图片失败
        BAD_URL, // 无效的URL
        TIME_OUT, // 请求超时
        REQUEST_FAILED, // 发送HTTP失败
        IO_ERROR, // IO错误
        PARAMETER_ERROR, // 参数不能为空
        SERVER_ERROR, // 服务器错误
        URL_ENCODE_ERROR, // UTF-8编码错误
        TEXTTOIMAGE_ERROR, //将文字转成签名图片错误
        APPLYCERT_ERROR,   //申请证书错误
        PDFHASH_ERROR,     //PDF hash 值错误
        PDFP1_ERROR,       //PDF P1接口错误
        PDFGETCERT_ERROR,  //PDF 获取证书错误
        PDFSIGN_ERROR,    //PDF 签名错误
        PDFDOWNLOAD_FAILED, //下载PDF 错误
        UNKNOWN     // 未知异常
    }


    class SignResult {

        public String id;
        public String value;
        public String text;
        public String signature;
        public String extra;

        /**
         * The parameter order differs from the field order: extra comes before signature.
         * uploadText fills extra with the built download-page path.
         */
        public SignResult(String id, String value, String text, String extra, String signature) {
            this.id = id;
            this.value = value;
            this.text = text;
            this.signature = signature;
            this.extra = extra;
        }

        public String getValue() {
            return value;
        }

        public String getText() {
            return text;
        }

        public String getId() {
            return id;
        }

        public String getSignature() {
            return signature;
        }

        public String getExtra() {
            return extra;
        }
    }

    /**
     * Server code and message pair. PdfSignManager treats code "0" as success and builds it with
     * empty strings when there is no server status to report.
     */
    class ResultStatus {
        public String code;
        public String message;

        public ResultStatus(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

}
