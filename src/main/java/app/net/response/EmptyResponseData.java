package app.net.response;

import com.evtedor.app.contract.bean.ResponseBaseData;

/**
 * 服务器接口返回的数据为空
 */

public class EmptyResponseData extends ResponseBaseData {

}
