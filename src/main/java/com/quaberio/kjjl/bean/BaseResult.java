package com.quaberio.kjjl.bean;

import com.quaberio.kjjl.net.BaseResp;

/**
 * Response carrying only the status fields (result, command, errorMsg): the same shape as
 * BaseResp, under the name the screens parse.
 */
public class BaseResult extends BaseResp {
}
