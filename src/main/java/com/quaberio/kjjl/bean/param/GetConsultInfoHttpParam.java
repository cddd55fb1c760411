package com.quaberio.kjjl.bean.param;

/**
 * Request bean for command 55 (customer-service contacts): the same request as
 * {@link GetConsultHttpParam}.
 */
public class GetConsultInfoHttpParam extends GetConsultHttpParam {
}
