#!/bin/bash
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; G=$T/generated-sources/aapt
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aars $G $T/aapt-symbols $T/sources
mkdir -p $T/aars $T/classes $G $T/aapt-symbols $T/sources
# the sources both compilers read (pom.xml: sourceDirectory): src/main/java and stubs/
cp -r src/main/java/. $T/sources/
[ -d stubs ] && cp -r stubs/. $T/sources/
res=(); declare -A rtxt
for aar in $T/aar/*.aar; do
  d=$T/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  if [ -d "$d/res" ]; then
    # aapt v1 is stricter than aapt2: rewrite <id name=".."/>, drop format= on android: attrs
    # in declare-styleable, and turn forward references "@id/x" in layouts into "@+id/x"
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -s "$d/R.txt" ] && rtxt[$p]="${rtxt[$p]:-} $d/R.txt"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -I $FW -S src/main/res "${res[@]}" "${assets[@]}" \
  -F $T/resources.ap_ -J $G --output-text-symbols $T/aapt-symbols
# library R classes: each AAR's own R.txt names, ids/indices/arrays taken from the table's R.txt
for p in "${!rtxt[@]}"; do
  mkdir -p $G/${p//.//}
  awk -v pkg="$p" '
    FNR == NR { if ($1 == "int") v[$2 " " $3] = $4
                else { a = $0; sub(/^[^{]*/, "", a); arr[$3] = a }
                next }
    seen[$2 " " $3]++ { next }
    $1 == "int"   && (($2 " " $3) in v) { out[$2] = out[$2] "    public static int " $3 " = " v[$2 " " $3] ";\n" }
    $1 == "int[]" && ($3 in arr)        { out[$2] = out[$2] "    public static int[] " $3 " = " arr[$3] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t in out) printf "  public static final class %s {\n%s  }\n", t, out[t]
          print "}" }' $T/aapt-symbols/R.txt ${rtxt[$p]} > $G/${p//.//}/R.java
done
# committed app R: drop aapt's copy, fail if any committed id/styleable index differs from the table
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
committed=src/main/java/${app//.//}/R.java
if [ -f "$committed" ]; then
  rm -f "$G/${app//.//}/R.java"
  awk '/static final class/ { t = $5 }
       /static int [A-Za-z0-9_]+ = [0-9]+;/ { sub(";", ""); print t, $4, $6 }' \
      "$committed" | sort > $T/aapt-symbols/committed.txt
  awk 'function hex(s,  i, n) { if (s !~ /^0x/) return s + 0; n = 0; s = tolower(substr(s, 3))
         for (i = 1; i <= length(s); i++) n = n * 16 + index("0123456789abcdef", substr(s, i, 1)) - 1
         return n }
       $1 == "int" { printf "%s %s %d\n", $2, $3, hex($4) }' $T/aapt-symbols/R.txt | sort > $T/aapt-symbols/table.txt
  # layouts come with the screens that use them: a layout not written yet is absent from the table
  bad=$(comm -23 $T/aapt-symbols/committed.txt $T/aapt-symbols/table.txt |
        awk 'NR == FNR { have[$1 " " $2] = 1; next } $1 != "layout" || ($1 " " $2) in have' $T/aapt-symbols/table.txt -)
  if [ -n "$bad" ]; then
    echo "ids of $committed that the linked resource table does not have (type name id):" >&2
    echo "$bad" | head -50 >&2; exit 1
  fi
fi
