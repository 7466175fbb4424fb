/*
 * Puts ZXing behind the scan kit's decoder calls. init with a non-null config and setReaders with
 * at least one supported kind must both come first; until then detect and decode return empty
 * lists. Each detect builds fresh hints and a fresh reader from the current formats and config,
 * and turns the pixels into a binarized bitmap. A multiple-barcode reader then collects every code
 * in the bitmap. decode keeps only the ScanResult of each code that detect finds, without its
 * points or reader kind.
 */
package app.cloud.scan.decode;

import android.graphics.Point;
import android.util.Log;

import app.decode.config.reader.util.DecodeConfigs;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.tencent.scanlib.model.ScanResult;
import com.tencent.scanlib.model.ScanResultWithDetect;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds the codes in a picture (ARGB pixels, row by row) with the kinds of reader that are set:
 * 1 one-dimensional bar codes, 2 QR codes, 3 WeChat codes (no reader here, so none are found),
 * 4 PDF417, 5 Data Matrix. A picture without a readable code gives an empty list.
 */
public class QBarAIDecoder {
    /**
     * Used for the debug log line when a picture holds no code.
     */
    public final String tag;
    public boolean initialized;
    private int mode;
    /**
     * Supplies the charset and the try-harder flag, which each detect reads.
     */
    private DecodeConfigs config;
    /**
     * The ZXing formats chosen by the last setReaders call.
     */
    private final Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);

    public QBarAIDecoder(String tag) {
        this.tag = tag;
    }

    public void init(int mode, DecodeConfigs config) {
        this.mode = mode;
        this.config = config;
        // A null config leaves the decoder uninitialized, so detect returns before it reads the
        // config.
        this.initialized = config != null;
    }

    public void setReaders(int[] readers) {
        // Each call replaces the earlier choice rather than adding to it: {2, 5} gives QR_CODE and
        // DATA_MATRIX only.
        formats.clear();
        for (int reader : readers) {
            switch (reader) {
                case 1:
                    formats.addAll(EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
                            BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
                            BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.ITF));
                    break;
                case 2:
                    formats.add(BarcodeFormat.QR_CODE);
                    break;
                case 4:
                    formats.add(BarcodeFormat.PDF_417);
                    break;
                case 5:
                    formats.add(BarcodeFormat.DATA_MATRIX);
                    break;
                // Kind 3 and unknown numbers add nothing, so {3} alone leaves the set empty and
                // detect finds nothing.
                default:
                    break;
            }
        }
    }

    public List<ScanResult> decode(int[] pixels, Point size) {
        List<ScanResult> results = new ArrayList<>();
        for (ScanResultWithDetect found : detect(pixels, size)) {
            results.add(found.getScanResult());
        }
        return results;
    }

    /**
     * The codes found with the kind of reader that read each and the points it was found at.
     */
    public List<ScanResultWithDetect> detect(int[] pixels, Point size) {
        List<ScanResultWithDetect> results = new ArrayList<>();
        if (!initialized || formats.isEmpty()) {
            return results;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Copied, so a later setReaders does not change the hints already built for this picture.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.copyOf(formats));
        hints.put(DecodeHintType.CHARACTER_SET, config.charset);
        // TRY_HARDER makes ZXing spend longer on each picture and is set only when the config asks
        // for it.
        if (config.tryHarder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        // pixels must hold size.x * size.y values, row by row: a 640x480 picture needs 307200.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(size.x, size.y, pixels)));
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            // decodeMultiple throws NotFoundException when nothing is found, so a picture without
            // a code ends in the catch below with an empty list.
            for (Result found : new GenericMultipleBarcodeReader(reader).decodeMultiple(bitmap, hints)) {
                ScanResult result = new ScanResult();
                result.setData(found.getText());
                result.setTypeName(found.getBarcodeFormat().name());
                result.setCharset(config.charset);
                List<Point> points = new ArrayList<>();
                // With no result points the list stays empty; coordinates are cut to whole pixels,
                // so 12.7 becomes 12.
                if (found.getResultPoints() != null) {
                    for (ResultPoint point : found.getResultPoints()) {
                        points.add(new Point((int) point.getX(), (int) point.getY()));
                    }
                }
                ScanResultWithDetect detect = new ScanResultWithDetect();
                detect.setScanResult(result);
                detect.setPoints(points);
                // The kind comes from the format found, so a QR code is reported as 2 whatever the
                // kinds that were set.
                detect.setCodeReader(readerOf(found.getBarcodeFormat()));
                results.add(detect);
            }
        } catch (NotFoundException e) {
            Log.d(tag, "no code found in " + size.x + "x" + size.y);
        }
        return results;
    }

    private static int readerOf(BarcodeFormat format) {
        switch (format) {
            case QR_CODE:
                return 2;
            case PDF_417:
                return 4;
            case DATA_MATRIX:
                return 5;
            // Every one-dimensional format, and any format not named above, maps to 1: EAN_13
            // gives 1.
            default:
                return 1;
        }
    }
}
