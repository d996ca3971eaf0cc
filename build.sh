#!/usr/bin/env bash
# Builds Keel Keyboard and runs it on the host (Robolectric).
#   ./build.sh          build and run every test
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
case "${1:-test}" in
    test) mvn -B test ;;
    *) echo "usage: ./build.sh [test]" >&2; exit 2 ;;
esac
