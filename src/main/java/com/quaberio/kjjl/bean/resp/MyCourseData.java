package com.quaberio.kjjl.bean.resp;

import com.quaberio.kjjl.bean.Data;

/**
 * One collected course, an element of the data list of HttpResponseResult: the same fields as
 * {@link Data}.
 */
public class MyCourseData extends Data {
}
