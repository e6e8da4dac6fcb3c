package e.k.ocr;

public enum ResultCode2 {
	
	// 识别成功
	SUCCESS,
	
	// 识别取消
	CANCEL,
	
	// 识别失败
	FAIL;

}
