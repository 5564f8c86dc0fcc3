#!/usr/bin/env bash
# Unpacks the support AARs into the build and makes R and target/resources.ap_ with Debian's aapt.
# Run by Maven (generate-sources) from the project's root; $1 is the framework-res.apk to link against.
set -e
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  rm -rf "$T/aar/$n"; mkdir -p "$T/aar/$n"
  unzip -qo "$f" -d "$T/aar/$n"
done
for j in $T/aar/*/classes.jar; do
  unzip -qo "$j" -d $T/classes -x 'META-INF/*'
done
RES=()
PKGS=''
for d in $T/aar/*; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$p"
  fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES[@]}" --extra-packages "${PKGS#:}" -I "$1" -F $T/resources.ap_
