package com.example.junchizhilianproject.activity.bin;

import java.io.Serializable;

public class QueryCustBankBean implements Serializable {
}
