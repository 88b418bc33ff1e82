// Stand-in for the maker's view library (com.youyi.yyviewsdklibrary), which no registry serves.
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    haifei
}
