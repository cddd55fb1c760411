package com.quaberio.kjjl.bean.resp;

import com.quaberio.kjjl.net.BaseResp;

/**
 * Response to a follow-up question; carries only the status fields, as BaseResp.
 */
public class ReplyAgainData extends BaseResp {
}
