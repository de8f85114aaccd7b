package com.mivorio.dev301684.app287551;

public interface ImageOperation {
	/* marker interface */
}
