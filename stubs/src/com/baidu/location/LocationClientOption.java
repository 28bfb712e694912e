/* Stand-in for the Baidu location SDK: the request settings. The stand-in client always
 * reports the one configured position, so none of them is kept. */
package com.baidu.location;

public class LocationClientOption {
	public void setAddrType(String addrType) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}
}
