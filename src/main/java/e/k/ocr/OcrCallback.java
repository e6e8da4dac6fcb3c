/*
 * Receives the outcome code and the parsed result of one OCR run.
 */
package e.k.ocr;

import e.k.ocr.result.OcrResult;

public interface OcrCallback {
	
    void onResult(ResultCode2 code, OcrResult result);
    
}
