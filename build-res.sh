#!/bin/bash
# Unpacks the AAR dependencies onto the class path and makes R and the resource package with Debian's aapt.
set -e
cd "$(dirname "$0")"
T="${1:-target}"
rm -rf $T/aarx $T/gen && mkdir -p $T/aarx $T/gen $T/classes
RES=() PKGS=()
for aar in $T/aar/*.aar; do
  d=$T/aarx/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $T/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $T/gen -F $T/app.ap_
jar --update --no-manifest --file $T/app.ap_ -C src/main assets
javac --release 8 -encoding UTF-8 -nowarn -d $T/classes $(find $T/gen -name '*.java')
