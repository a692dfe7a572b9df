#!/bin/sh
# Installs the Debian packages the Maven build needs (run as root, once per machine).
#   aapt                  -> /usr/bin/aapt (Android Asset Packaging Tool v1)
#   android-framework-res -> /usr/share/android-framework-res/framework-res.apk (API 29, for aapt -I)
#   unzip                 -> unpacks the AARs
set -eu
if command -v aapt >/dev/null 2>&1 && command -v unzip >/dev/null 2>&1 \
   && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  echo "aapt, unzip and framework-res.apk already installed"; exit 0
fi
apt-get update
DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends aapt android-framework-res unzip
