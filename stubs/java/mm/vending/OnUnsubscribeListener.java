// Stand-in for the mm.vending unsubscribe callback's status codes.
package mm.vending;

public interface OnUnsubscribeListener {

	enum StatusCode {
		SUCCEED,
		UNSUB_FORBIDDEN, UNSUB_NO_ORDER, UNSUB_INTERNAL_ERROR,
		NETWORK_FAIL, PARSE_FAIL, SDK_ERROR, NO_BUSINESS,
		SUBSCRIBER_NOT_IDENTIFIED, SUBSCRIBER_INIT_FAILURE
	}
}
