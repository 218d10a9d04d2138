package com.example.Onevoca.Models;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Checks file type by its leading bytes rather than by its extension.
 */
public class FileDetector {

    public static boolean isXLSX(File file) {
        try (FileInputStream fis = new FileInputStream(file);
             BufferedInputStream bis = new BufferedInputStream(fis)) {
            byte[] bytes = new byte[4];
            // A file shorter than two bytes leaves zeros in the buffer, so the check returns
            // false.
            bis.read(bytes, 0, 4);
            // Any ZIP file passes this check, not only XLSX files.
            return bytes[0] == 0x50 && bytes[1] == 0x4B; // "PK" 기호로 시작하면 XLSX (ZIP) 파일
        } catch (IOException e) {
            return false; // 파일을 읽을 수 없으면 XLSX가 아님
        }
    }

}
