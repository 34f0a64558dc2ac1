/*
 * Names standard HTTP status codes as int constants, each with its meaning in the trailing
 * comment, plus HTTP_ERROR for failures that produced no status. These are compile-time constants,
 * so code using them gets the number copied in and must be recompiled if one changes.
 */
package com.dd.community.communityFinance.network;

public class HttpStatusCode {
    /**
     * HttpClientService reports request and read failures with a literal -1, the same value as
     * this constant, so a listener can compare against it.
     */
    public static final int HTTP_ERROR = -1;
    public static final int HTTP_SSTATUS_CODE_100 = 100; // 信息，服务器收到请求，需要请求者继续执行操作
    public static final int HTTP_SSTATUS_CODE_101 = 101; // 切换协议，服务器根据客户端的请求切换协议。只能切换到更高级的协议，例如，切换到HTTP的新版本协议
    public static final int HTTP_SSTATUS_CODE_102 = 102; // 处理将被继续执行
    /**
     * HttpClientService reads the response body only when the status equals this value. A 201, 204
     * or 206 success still arrives with null data, and NetworkService then handles it like a
     * network failure.
     */
    public static final int HTTP_SSTATUS_CODE_200 = 200; // 请求成功，服务器已成功处理了请求。通常，这表示服务器提供了请求的网页
    public static final int HTTP_SSTATUS_CODE_201 = 201; // 已创建，请求成功并且服务器创建了新的资源
    public static final int HTTP_SSTATUS_CODE_202 = 202; // 已接受，服务器已接受请求，但尚未处理
    public static final int HTTP_SSTATUS_CODE_203 = 203; // 非授权信息，服务器已成功处理了请求，但返回的信息可能来自另一个源
    public static final int HTTP_SSTATUS_CODE_204 = 204; // 无内容，服务器成功处理了请求，但没有返回任何内容
    public static final int HTTP_SSTATUS_CODE_205 = 205; // 重置内容，服务器成功处理了请求，但没有返回任何内容
    public static final int HTTP_SSTATUS_CODE_206 = 206; // 部分内容，服务器成功处理了部分GET请求
    public static final int HTTP_SSTATUS_CODE_300 = 300; // 多种选择，针对请求，服务器可执行多种操作
    public static final int HTTP_SSTATUS_CODE_301 = 301; // 永久移动，请求的网页已永久移动到新位置。服务器返回此响应（对GET或HEAD请求的响应）时，会自动将请求者转到新位置
    public static final int HTTP_SSTATUS_CODE_302 = 302; // 临时移动，服务器目前从不同位置的网页响应请求，但请求者应继续使用原有位置来进行以后的请求
    public static final int HTTP_SSTATUS_CODE_303 = 303; // 查看其它位置，请求者应当对不同的位置使用单独的GET请求来检索响应时，服务器返回此代码
    public static final int HTTP_SSTATUS_CODE_304 = 304; // 未修改，自从上次请求后，请求的网页未修改过。服务器返回此响应时，不会返回网页内容
    public static final int HTTP_SSTATUS_CODE_305 = 305; // 使用代理，请求者只能使用代理访问请求的网页
    public static final int HTTP_SSTATUS_CODE_307 = 307; // 临时重定向，服务器目前从不同位置的网页响应请求，但请求者应继续使用原有位置来进行以后的请求
    public static final int HTTP_SSTATUS_CODE_400 = 400; // 错误请求，服务器不理解请求的语法
    public static final int HTTP_SSTATUS_CODE_401 = 401; // 未授权，请求要求身份验证。对于登录后请求的网页，服务器可能返回此响应
    public static final int HTTP_SSTATUS_CODE_403 = 403; // 禁止，服务器拒绝请求
    public static final int HTTP_SSTATUS_CODE_404 = 404; // 未找到，服务器找不到请求的网页
    public static final int HTTP_SSTATUS_CODE_405 = 405; // 方法禁用，禁用请求中指定的方法
    public static final int HTTP_SSTATUS_CODE_406 = 406; // 不接受，无法使用请求的内容特性响应请求的网页
    public static final int HTTP_SSTATUS_CODE_407 = 407; // 需要代理授权，此状态代码与401（未授权）类似，但指定请求者应当授权使用代理
    public static final int HTTP_SSTATUS_CODE_408 = 408; // 请求超时，服务器等候请求时发生超时
    public static final int HTTP_SSTATUS_CODE_409 = 409; // 冲突，服务器在完成请求时发生冲突。服务器必须在响应中包含有关冲突的信息
    public static final int HTTP_SSTATUS_CODE_410 = 410; // 已删除，如果请求的资源已永久删除，服务器就会返回此响应。该代码与404（未找到）代码类似，但在资源以前存在而现在不存在的情况下，有时会用来代替404代码。如果资源已永久删除，应当使用301指定资源的新位置
    public static final int HTTP_SSTATUS_CODE_411 = 411; // 需要有效长度，服务器不接受不含有效内容长度标头字段的请求
    public static final int HTTP_SSTATUS_CODE_412 = 412; // 未满足前提条件，服务器未满足请求者在请求中设置的其中一个前提条件
    public static final int HTTP_SSTATUS_CODE_413 = 413; // 请求实体过大，请求实体过大，超出服务器的处理能力。如果服务器认为自己能够稍后再处理该请求，则应当提供一个Retry-After标头
    public static final int HTTP_SSTATUS_CODE_414 = 414; // 请求的URI过长，请求的URI过长（通常是URL），服务器无法处理
    public static final int HTTP_SSTATUS_CODE_415 = 415; // 不支持的媒体类型，请求的格式不受请求页面的支持
    public static final int HTTP_SSTATUS_CODE_416 = 416; // 请求范围不符合要求，如果页面无法提供请求的范围，则服务器会返回此状态代码
    public static final int HTTP_SSTATUS_CODE_417 = 417; // 未满足期望值，服务器未满足“期望”请求标头字段的要求
    public static final int HTTP_SSTATUS_CODE_500 = 500; // 服务器内部错误，服务器遇到错误，无法完成请求
    public static final int HTTP_SSTATUS_CODE_501 = 501; // 尚未实施，服务器不具备完成请求的功能。例如，服务器无法识别请求方法时可能会返回此代码
    public static final int HTTP_SSTATUS_CODE_502 = 502; // 错误网关，服务器作为网关或代理，从上游服务器收到无效响应
    public static final int HTTP_SSTATUS_CODE_503 = 503; // 服务不可用，服务器目前无法使用（由于超载或停机维护）。通常，这只是暂时状态
    public static final int HTTP_SSTATUS_CODE_504 = 504; // 网关超时，服务器作为网关或代理，但是没有及时从上游服务器收到请求
    /**
     * A code without a constant here, such as 429, still reaches listeners as its raw number.
     */
    public static final int HTTP_SSTATUS_CODE_505 = 505; // HTTP版本不受支持，服务器不支持请求中所用的HTTP协议版本
}
