#!/bin/sh
# Build and run the Robolectric tests from a clean checkout; installs Debian's aapt and the
# framework-res.apk it links against when they are missing.
set -e
cd "$(dirname "$0")"
if [ ! -x /usr/bin/aapt ] || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update
  apt-get install -y aapt android-framework-res
fi
mvn -q -B clean test
# The summary that -q leaves out, from the surefire reports.
cat target/surefire-reports/*.txt | awk '/^Tests run:/ { gsub(",", ""); run += $3; bad += $5 + $7 }
  END { printf "tests: %d passed, %d failed\n", run - bad, bad }'
