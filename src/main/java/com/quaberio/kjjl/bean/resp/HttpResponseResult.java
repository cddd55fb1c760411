package com.quaberio.kjjl.bean.resp;

import com.quaberio.kjjl.http.ApiResponse;

/**
 * Response whose payload is the field data, of type T: the same shape as ApiResponse, under the
 * name the screens parse with a fastjson TypeReference.
 */
public class HttpResponseResult<T> extends ApiResponse<T> {
}
