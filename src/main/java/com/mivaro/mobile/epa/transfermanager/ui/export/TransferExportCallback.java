package com.mivaro.mobile.epa.transfermanager.ui.export;

/**
 * Has no methods. ExportTransferView implements it.
 */
public interface TransferExportCallback {
}
