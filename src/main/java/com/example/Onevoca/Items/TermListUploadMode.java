/*
 * Lists the four modes a term-list upload can run in.
 */
package com.example.Onevoca.Items;

public enum TermListUploadMode {
    checkDuplicate,
    ignore,
    overwrite,
    uploadWithoutDuplicates,
}
