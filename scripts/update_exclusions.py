#!/usr/bin/env python3
"""Dev-time: recompute scripts/excluded-sources.txt as the files that don't compile now.
Starts from the list's fixed part (the lines above the marker), compiles, adds every file with an
error (Kotlin and Java), and repeats until the build compiles.
usage: update_exclusions.py [BUILD_DIR]   (default /tmp/disciple-exclusions)
"""
import os, re, subprocess, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(BASE, "scripts", "excluded-sources.txt")
MARK = "# --- files that don't compile yet (scripts/update_exclusions.py) ---"
build = sys.argv[1] if len(sys.argv) > 1 else "/tmp/disciple-exclusions"
ERR = re.compile(r"^\[ERROR\] (?:file://)?\S*/generated-sources/app/(\S+?\.(?:kt|java))[:\[]")

head = open(LIST, encoding="utf-8").read().split(MARK)[0].rstrip("\n") + "\n"
out = set()
for rnd in range(60):
    open(LIST, "w", encoding="utf-8").write(head + "\n" + MARK + "\n" + "".join(f"{f}\n" for f in sorted(out)))
    r = subprocess.run(["mvn", "-o", "-B", "compile", f"-Dbuild.dir={build}"], cwd=BASE,
                       capture_output=True, text=True)
    bad = {m.group(1) for line in r.stdout.splitlines() if (m := ERR.match(line))}
    print(f"round {rnd}: {len(out)} left out, {len(bad)} files with errors", flush=True)
    if r.returncode == 0:
        break
    if not bad:
        print(r.stdout[-3000:])
        sys.exit(1)
    out |= bad
