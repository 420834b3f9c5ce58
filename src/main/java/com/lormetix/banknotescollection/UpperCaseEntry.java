/*
 * Keeps a row id with upper-case copies of a name and a code, converted with the supplied locale;
 * a null name or code throws.
 */
package com.lormetix.banknotescollection;

import java.util.Locale;

class UpperCaseEntry {
  final Main owner;
  long id;
  String upperName;
  String upperCode;

  UpperCaseEntry(Main ownerArg, long idArg, String nameArg, String codeArg, Locale locale) {
    owner = ownerArg;
    id = idArg;
    upperName = nameArg.toUpperCase(locale);
    upperCode = codeArg.toUpperCase(locale);
  }
}
