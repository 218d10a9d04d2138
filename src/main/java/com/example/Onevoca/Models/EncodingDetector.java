/*
 * Guesses a file's character set by feeding its bytes to universalchardet's UniversalDetector. It
 * returns the charset name, or null when none is detected or reading fails.
 */
package com.example.Onevoca.Models;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.mozilla.universalchardet.UniversalDetector;

public class EncodingDetector {

    /**
     * 파일에서 인코딩을 감지합니다.
     * @param file 인코딩을 감지할 파일
     * @return 감지된 인코딩 (Charset 이름), 감지 실패시 null
     */
    public static String detectFromFile(File file) {
        byte[] buf = new byte[50000]; // 50KB 단위로 읽어서 감지
        String detectedCharset = null;

        try (FileInputStream fis = new FileInputStream(file);
             BufferedInputStream bis = new BufferedInputStream(fis)) {

            UniversalDetector detector = new UniversalDetector(null);

            int nRead;
            // The loop stops at end of file or once the detector is confident. Because the read
            // happens before isDone is checked, one extra chunk may be read but not fed. An empty
            // file feeds nothing.
            while ((nRead = bis.read(buf)) > 0 && !detector.isDone()) {
                detector.handleData(buf, 0, nRead);
            }

            detector.dataEnd();
            detectedCharset = detector.getDetectedCharset();
            detector.reset();

        } catch (IOException e) {
            // Read errors are only printed, so the caller sees the same null as for an undetected
            // charset.
            System.err.println("Error reading file: " + e.getMessage());
        }

        return detectedCharset;
    }
}
