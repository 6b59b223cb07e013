// Stand-in for the DianJin offer wall orientations.
package com.nd.dianjin;

public enum Oriention {
	VERTICAL, HORIZONTAL
}
