#!/bin/sh
# Unpacks each AAR that Maven copied to target/aar: its classes go to target/classes, and aapt
# makes R for the app and for each AAR package with resources.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r
RES= PKGS=
for a in $T/aar/*.aar; do
  d=${a%.aar}
  rm -rf $d && mkdir -p $d && (cd $d && jar xf ../$(basename $a))
  [ -f $d/classes.jar ] && (cd $T/classes && jar xf ../aar/$(basename $d)/classes.jar)
  [ -n "$(ls -A $d/res 2>/dev/null)" ] && RES="$RES -S $d/res"
  [ -s $d/R.txt ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  --extra-packages ${PKGS#:} -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
