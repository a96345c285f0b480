package com.qualcomm.qti;

public final class R {
  private R() {}
}
